package app.common.event;

/**
 * Three int levels: none is 0, high is 10 and low is -10.
 */
public final class Constants {

	public static final int LEVEL_NONE = 0x00;

	public static final int LEVEL_HIGH = 0x0A;
	
	public static final int LEVEL_LOW = -0x0A;

}
