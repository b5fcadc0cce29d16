/*
 * Passes a 300-byte body through DeviceUtils.encrypt and decrypt, checks that the encrypted bytes
 * read as Base64 ASCII text and that decryption restores them, and checks that an empty body
 * round-trips as well.
 */
package app.telemetry.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The server bodies' cipher (HttpProtoClient): binary protobuf goes out as Base64 text and comes back intact. */
@RunWith(RobolectricTestRunner.class)
public class BodyCipherTest {
    @Test
    public void binaryBodiesRoundTrip() {
        byte[] body = new byte[300];
        // Since 37 is odd, i from 0 to 255 gives every byte value once, including negative ones;
        // for example, 7 × 37 = 259 is stored as 3.
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 37);
        byte[] sent = DeviceUtils.encrypt(body);
        String text = new String(sent, StandardCharsets.US_ASCII);
        // Passing the text as the message shows the actual output if it contains a non-Base64
        // character.
        assertTrue(text, text.matches("[A-Za-z0-9+/=]+"));
        assertArrayEquals(body, DeviceUtils.decrypt(sent));
        assertArrayEquals(new byte[0], DeviceUtils.decrypt(DeviceUtils.encrypt(new byte[0])));
    }
}
