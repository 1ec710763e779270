package org.midelin.kiwa.kidarep;

import org.midelin.kiwa.accounts.Account;

/**
 * The account that a dataset's owner shares it with.
 */
public class Collaborator {

	private Account account;

	public Collaborator(Account account) {
		this.account = account;
	}

	public Account account() {
		return account;
	}

}
