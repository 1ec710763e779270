package org.midelin.kiwa.kidarep;

/**
 * A dataset that its owner shares with a collaborator.
 */
public class Collaboration {

	private Contributor owner;
	private Dataset dataset;
	private Collaborator collaborator;

	public Collaboration(Contributor owner, Dataset dataset, Collaborator collaborator) {
		this.owner = owner;
		this.dataset = dataset;
		this.collaborator = collaborator;
	}

}
