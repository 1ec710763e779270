/*
 * Represents a contributor as an Account paired with its own personal datasets and its
 * collections. Identity and name getters read straight through to the account, so they fail while
 * the account is null. Count methods either forward to the personal datasets or sum over the
 * collections, and collaborationsFrom builds collaboration records from the datasets that have
 * collaborators.
 */
package org.midelin.kiwa.kidarep;

import org.joda.time.DateTime;
import org.midelin.kiwa.accounts.Account;

public class Contributor {

	private Account account;

	private Collections collections;

	private Datasets personalDatasets;

	public Contributor(Account source) {
		this.account = source;

		this.personalDatasets = new Datasets();
		this.collections = new Collections();
	}

	public Account account() {
		return account;
	}

	/**
	 * Builds one Collaboration for each dataset and collaborator pair. Two datasets with 1 and 3
	 * collaborators yield 4 entries.
	 */
	public Collaborations collaborationsFrom() {
		Collaborations result = new Collaborations();

		for ( Dataset dataset : personalDatasets.findWithCollaborator() ) {
			for ( Collaborator collaborator : dataset.collaborators() ) {
				Collaboration collaboration = new Collaboration(this, dataset, collaborator);

				result.add(collaboration);
			}
		}

		return result;
	}

	public Collections collections() {
		return collections;
	}

	public long countOfAttachmentFiles() {
		long result = personalDatasets.countOfAttachmentFiles();

		return result;
	}

	public long countOfCollections() {
		long result = collections.size();

		return result;
	}

	/**
	 * Adds up countOfDatasets of every collection, whereas countOfDatasets on this class counts
	 * the personal datasets instead.
	 */
	public long countOfDatasetEntries() {
		long result = 0;

		for ( Collection collection : collections ) {
			result += collection.countOfDatasets();
		}

		return result;
	}

	public long countOfDatasetFiles() {
		long result = personalDatasets.countOfDatasetFiles();

		return result;
	}

	public long countOfDatasets() {
		long result = personalDatasets.size();

		return result;
	}

	public long countOfFiles() {
		long result = personalDatasets.countOfFiles();

		return result;
	}

	/**
	 * Filters the personal datasets by type GENEALOGY into a new list and takes its size.
	 */
	public long countOfGenealogies() {
		long result = personalDatasets.find(Dataset.Type.GENEALOGY).size();

		return result;
	}

	/**
	 * Published here means personal datasets with status VALIDATED, the same rule
	 * countOfPublishedDatasets uses.
	 */
	public long countOfPublishedDatasetFiles() {
		long result = personalDatasets.countOfDatasetFiles(Dataset.Status.VALIDATED);

		return result;
	}

	public long countOfPublishedDatasets() {
		long result = personalDatasets.count(Dataset.Status.VALIDATED);

		return result;
	}

	public long countOfTerminologies() {
		long result = personalDatasets.find(Dataset.Type.TERMINOLOGY).size();

		return result;
	}

	/**
	 * Returns the collections of this contributor that contain the specified Dataset.
	 */
	public Collections findCollectionsWith(Dataset criteria) {
		return collections.findCollectionsWith(criteria);
	}

	/**
	 * Returns the same object as collections(). setCollections replaces it for both.
	 */
	public Collections getCollections() {
		return collections;
	}

	public String getEmail() {
		return account.getEmail();
	}

	public String getFirstNames() {
		return account.getFirstNames();
	}

	public String getFullName() {
		return account.getFullName();
	}

	public long getId() {
		return account.getId();
	}

	public DateTime getLastConnection() {
		return account.getLastConnection();
	}

	public String getLastName() {
		return account.getLastName();
	}

	public synchronized long lastPersonalDatasetId() {
		long result = personalDatasets.lastId();

		return result;
	}

	public Datasets personalDatasets() {
		return personalDatasets;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public void setCollections(Collections collections) {
		this.collections = collections;
	}

}
