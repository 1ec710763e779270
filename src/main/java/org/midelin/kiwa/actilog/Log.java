package org.midelin.kiwa.actilog;

/**
 * The activity log, which Kiwa.log writes through slf4j.
 */
public class Log {

	/**
	 * Each level is written at the slf4j level of the same name.
	 */
	public enum Level {
		INFO
	}

}
