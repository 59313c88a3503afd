/*
 * Runs ShutdownRunner.run inside runBlocking and checks the returned value against the runner's
 * coroutine field.
 */
package app.camera

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class ShutdownRunnerTest {
    @Test fun runsCoroutine() {
        val r = ShutdownRunner()
        val e = runBlocking { r.run() }
        assertTrue(e.a === r.coroutine && r.coroutine.a)
    }
}
