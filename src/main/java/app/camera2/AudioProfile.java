/*
 * Immutable value describing an audio encoding by codec, media type, bitrate, sample rate, channel
 * count and profile, all held in public final fields. Equality, hashing and the text form all
 * cover all six fields, so two instances built from the same arguments compare equal and hash
 * alike.
 */
package app.camera2;

public final class AudioProfile {
    public AudioProfile(final int codec, final int bitrate, final int sampleRate, final int channels, final int profile, final String mediaType) {
        this.codec = codec;
        // mediaType is the only reference field, and equals and hashCode dereference it, so it
        // must be non-null; a null is reported and then throw null raises a NullPointerException.
        if (mediaType == null) {
            validation.Nulls.report("Null mediaType");
            throw null;
        }
        this.mediaType = mediaType;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.profile = profile;
    }

    @Override
    public final boolean equals(final java.lang.Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof AudioProfile) {
                final var profile = (AudioProfile) object;
                if (this.codec == profile.codec && this.mediaType.equals(profile.mediaType) && this.bitrate == profile.bitrate && this.sampleRate == profile.sampleRate && this.channels == profile.channels && this.profile == profile.profile) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the six fields by XOR and then multiplying by 1000003 at each step; for example,
        // codec 0 starts the chain at 0 ^ 1000003 = 1000003.
        return (((((codec ^ 1000003) * 1000003 ^ mediaType.hashCode()) * 1000003 ^ bitrate) * 1000003 ^ sampleRate) * 1000003 ^ channels) * 1000003 ^ profile;
    }

    @Override
    public final String toString() {
        final var builder = new StringBuilder("AudioProfileProxy{codec=");
        builder.append(codec);
        builder.append(", mediaType=");
        builder.append(mediaType);
        builder.append(", bitrate=");
        builder.append(bitrate);
        builder.append(", sampleRate=");
        builder.append(sampleRate);
        builder.append(", channels=");
        builder.append(channels);
        builder.append(", profile=");
        return shared.StringHelper.concat(builder, profile, "}");
    }

    public final int codec;
    public final String mediaType;
    public final int bitrate, sampleRate, channels, profile;
}
