// Stand-in for the JAVE library's EncoderException.
package it.sauronsoftware.jave;

public class EncoderException extends Exception {

	public EncoderException(String message) {
		super(message);
	}

	public EncoderException(Throwable cause) {
		super(cause);
	}
}
