/*
 * Records the screen into a Video for about a second and a half and checks that capture stops with
 * stop. generateIn must encode the frames into screen.avi as MPEG-4 with the default attributes
 * and remove the frame folder. removeFile must then delete the video. ffprobe must be on the PATH.
 */
package it.sauronsoftware.jave;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.testng.annotations.Test;

public class VideoTest {

    /**
     * Codec and number of frames of a video, as ffprobe reads them.
     */
    static String probe(File video) throws Exception {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0",
                "-show_entries", "stream=codec_name,nb_read_frames", "-of", "csv=p=0", video.getPath()).start();
        return new String(ffprobe.getInputStream().readAllBytes()).trim();
    }

    @Test
    public void recordsTheScreenIntoAVideo() throws Exception {
        File dir = Files.createTempDirectory("video").toFile();
        // Frames go to a frames folder inside the temporary folder, and the video is named screen
        // with the avi extension.
        Video video = new Video(dir + "/frames", "screen", "avi");
        video.start();
        Thread.sleep(1500);
        video.stop();
        // Once stop returns, no frame is captured any more.
        int frames = video.getImageCounter();
        Thread.sleep(500);
        assertEquals(video.getImageCounter(), frames);
        video.generateIn(dir.getPath(), video.getDefaultAttributes());
        File file = new File(dir, "screen.avi");
        assertTrue(probe(file).matches("mpeg4,[1-9][0-9]*"));
        assertFalse(new File(video.getLocationPath()).exists());
        video.removeFile(file);
        assertFalse(file.exists());
    }
}
