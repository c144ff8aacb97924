/*
 * Checks the jave Convert class against the ffmpeg on the PATH. Ten numbered JPEG frames, written
 * once into a temporary folder and matched by the pattern image%d.jpg, are encoded into an AVI. An
 * unknown codec must raise EncoderException, and Encoder's progress-line parser must pick out the
 * key=value pairs.
 */
package it.sauronsoftware.jave;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.imageio.ImageIO;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class ConvertTest {
    private File dir;

    @BeforeClass
    public void writeNumberedImages() throws Exception {
        dir = Files.createTempDirectory("convert").toFile();
        for (int i = 0; i < 10; i++) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.WHITE);
            // Each frame is black with a white stripe 6 pixels wide at x = i*6. Over the ten
            // frames the stripe moves right from 0 to 54, staying within the 64-pixel width.
            graphics.fillRect(i * 6, 0, 6, 48);
            ImageIO.write(image, "jpg", new File(dir, "image" + i + ".jpg"));
        }
    }

    private static VideoAttributes attributes(String codec) {
        VideoAttributes attributes = new VideoAttributes();
        attributes.setCodec(codec);
        // Every test uses the same small bit rate and 20 frames per second; only the codec
        // changes.
        attributes.setBitRate(20000);
        attributes.setFrameRate(20);
        return attributes;
    }

    @Test
    public void convertsNumberedImagesToAVideo() throws Exception {
        File video = new File(dir, "images.avi");
        new Convert().convertImagesToVideo(dir, "image%d.jpg", video, attributes("mpeg4"));
        assertTrue(VideoTest.probe(video).matches("mpeg4,[1-9][0-9]*"));
    }

    @Test
    public void wrongCodecFailsWithFfmpegsReason() {
        EncoderException e = expectThrows(EncoderException.class, () -> new Convert()
                .convertImagesToVideo(dir, "image%d.jpg", new File(dir, "none.avi"), attributes("nocodec")));
        // The message carries ffmpeg's error text, which names the unknown codec.
        assertTrue(e.getMessage().contains("nocodec"), e.getMessage());
        assertTrue(!new File(dir, "none.avi").exists());
    }

    @Test
    public void parsesOnlyProgressLines() {
        Hashtable<String, String> progress = new Encoder().parseProgressInfoLine(
                "frame=   12 fps=0.0 q=31.0 size=     256kB time=00:00:00.48 bitrate=4369.1kbits/s speed=0.96x");
        assertEquals(progress.get("frame"), "12");
        assertEquals(progress.get("time"), "00:00:00.48");
        assertEquals(progress.get("bitrate"), "4369.1kbits/s");
        // There are seven pairs: frame, fps, q, size, time, bitrate and speed. Spaces after "="
        // are skipped, so size is "256kB".
        assertEquals(progress.size(), 7);
        assertNull(new Encoder().parseProgressInfoLine("Press [q] to stop, [?] for help"));
    }
}
