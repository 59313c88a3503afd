/*
 * Answers an RTSP authentication challenge. header builds Basic credentials for scheme 1 and an
 * RFC 2617 Digest response for any other scheme, with all hashing done by the private md5 helper.
 */
package auth;

import android.net.Uri;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import rtsp.RtspMessageUtil;

/**
 * A WWW-Authenticate challenge: scheme 1 Basic or 2 Digest, realm and nonce.
 */
public final class AuthInfo {
    public final int scheme;
    public final String realm;
    public final String nonce;

    public AuthInfo(int scheme, String realm, String nonce) {
        this.scheme = scheme;
        this.realm = realm;
        this.nonce = nonce;
    }

    /** The Authorization header value answering this challenge (RFC 2617). */
    public String header(UserInfo user, int method, Uri uri) {
        // Example: user "a" with password "b" gives "a:b", which is sent as "Basic YTpi".
        if (scheme == 1) {
            String credentials = user.username + ":" + user.password;
            return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        }
        // The response is MD5(HA1:nonce:HA2), where HA1 hashes user, realm and password and HA2
        // hashes the RTSP method name and uri. No qop or cnonce is sent.
        String ha1 = md5(user.username + ":" + realm + ":" + user.password);
        String ha2 = md5(RtspMessageUtil.methodName(method) + ":" + uri);
        return String.format("Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                user.username, realm, nonce, uri, md5(ha1 + ":" + nonce + ":" + ha2));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the BigInteger positive, and %032x pads with zeros, so a digest that
            // starts with a zero byte still yields 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this is not expected
            // to be reached.
            throw new IllegalStateException(e);
        }
    }
}
