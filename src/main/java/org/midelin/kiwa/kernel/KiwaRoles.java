/*
 * Lists the roles an account can hold; Kiwa reads them by name from accounts.xml.
 */
package org.midelin.kiwa.kernel;

public enum KiwaRoles {
	WEBMASTER,
	REDACTOR
}
