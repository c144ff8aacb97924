// Stand-in for the JAVE library's VideoAttributes: the codec, bit rate and frame rate given to ffmpeg.
package it.sauronsoftware.jave;

/**
 * Unlike JAVE's class, this stub holds no video size or tag.
 */
public class VideoAttributes {

	private String codec;
	private Integer bitRate;
	private Integer frameRate;

	public String getCodec() {
		return codec;
	}

	public void setCodec(String codec) {
		this.codec = codec;
	}

	public Integer getBitRate() {
		return bitRate;
	}

	public void setBitRate(Integer bitRate) {
		this.bitRate = bitRate;
	}

	public Integer getFrameRate() {
		return frameRate;
	}

	public void setFrameRate(Integer frameRate) {
		this.frameRate = frameRate;
	}
}
