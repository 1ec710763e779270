/*
 * Holds one user's account as the kernel reads it: identity, names, last connection, status and a
 * set of roles. It offers read-only accessors and a role test.
 */
package org.midelin.kiwa.accounts;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.midelin.kiwa.kernel.KiwaRoles;

public class Account {

	public enum Status {
		ACTIVATED,
		SUSPENDED
	}

	private long id;
	private String email;
	private String firstNames;
	private String lastName;
	private DateTime lastConnection;
	private Status status;
	private Set<KiwaRoles> roles;

	/**
	 * lastConnection is null for an account that never connected.
	 */
	public Account(long id, String email, String firstNames, String lastName, DateTime lastConnection, Status status, KiwaRoles... roles) {
		this.id = id;
		this.email = email;
		this.firstNames = firstNames;
		this.lastName = lastName;
		this.lastConnection = lastConnection;
		this.status = status;
		// An EnumSet drops repeated roles and makes the isRole lookup a bit test; an empty varargs
		// call gives an account with no role.
		this.roles = EnumSet.noneOf(KiwaRoles.class);
		this.roles.addAll(Arrays.asList(roles));
	}

	public String getEmail() {
		return email;
	}

	public String getFirstNames() {
		return firstNames;
	}

	/**
	 * With firstNames "Ada" and lastName "King" this returns "Ada King"; a null part appears as
	 * the text null.
	 */
	public String getFullName() {
		String result = firstNames + " " + lastName;

		return result;
	}

	public long getId() {
		return id;
	}

	public DateTime getLastConnection() {
		return lastConnection;
	}

	public String getLastName() {
		return lastName;
	}

	public Status getStatus() {
		return status;
	}

	public boolean isRole(KiwaRoles role) {
		boolean result = roles.contains(role);

		return result;
	}

}
