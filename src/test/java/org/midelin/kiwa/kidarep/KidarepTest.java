/*
 * Tests the kidarep model against a fixture of two contributors who share a collection and a
 * dataset. The tests check counts, merging without duplicates, filtering by account status,
 * sorting and copying, highest ids, id indexes and comparators. The fixture is rebuilt before each
 * test, so changes made in one test do not reach the next.
 */
package org.midelin.kiwa.kidarep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.joda.time.DateTime;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.midelin.kiwa.accounts.Account;

public class KidarepTest {

	private Contributor alice;
	private Contributor bob;
	private Contributors contributors;
	private Collection first;
	private Collection shared;
	private Collection third;
	private Dataset genealogy;
	private Dataset terminology;
	private Dataset draft;

	/**
	 * Attachments are named attachment0, attachment1 and so on, and collaborator accounts take ids
	 * from 10 up, so dataset(3, ..., 2, 3) has two attachments and three collaborators.
	 */
	private static Dataset dataset(long id, Dataset.Type type, Dataset.Status status, String file, int attachments, int collaborators) {
		Dataset result = new Dataset(id, type, status);
		result.setDatasetFile(file);
		for ( int index = 0; index < attachments; index++ ) {
			result.attachmentFiles().add("attachment" + index);
		}
		for ( int index = 0; index < collaborators; index++ ) {
			result.collaborators().add(new Collaborator(new Account(10 + index, "c" + index + "@midelin.org", "C", "C", null, Account.Status.ACTIVATED)));
		}

		return result;
	}

	private static Collection collection(long id, Dataset... datasets) {
		Collection result = new Collection(id);
		for ( Dataset dataset : datasets ) {
			result.datasets().add(dataset);
		}

		return result;
	}

	/**
	 * alice owns genealogy (validated, with a file, 2 attachments and 3 collaborators) and
	 * terminology (submitted, with a file and 1 collaborator). bob owns draft (validated, with no
	 * file and 1 attachment). Both contributors hold shared, and genealogy sits in three
	 * collections.
	 */
	@BeforeEach
	public void setUp() {
		alice = new Contributor(new Account(2, "alice@midelin.org", "Alice", "Martin", new DateTime(2026, 1, 1, 0, 0), Account.Status.ACTIVATED));
		bob = new Contributor(new Account(5, "bob@midelin.org", "Bob", "Durand", null, Account.Status.SUSPENDED));

		genealogy = alice.personalDatasets().add(dataset(3, Dataset.Type.GENEALOGY, Dataset.Status.VALIDATED, "genealogy.ged", 2, 3));
		terminology = alice.personalDatasets().add(dataset(8, Dataset.Type.TERMINOLOGY, Dataset.Status.SUBMITTED, "terms.txt", 0, 1));
		draft = bob.personalDatasets().add(dataset(6, Dataset.Type.GENEALOGY, Dataset.Status.VALIDATED, null, 1, 0));

		first = alice.collections().add(collection(4, genealogy, terminology));
		shared = alice.collections().add(collection(9, genealogy));
		bob.collections().add(shared);
		third = bob.collections().add(collection(1, draft, genealogy));

		contributors = new Contributors();
		contributors.add(alice);
		contributors.add(bob);
	}

	@Test
	public void counts() {
		// For alice, the 4 files are 2 dataset files plus 2 attachments, and only the validated
		// genealogy is published. Her 3 dataset entries are the 2 datasets of first plus the 1 of
		// shared.
		long[] expected = { 2, 2, 4, 2, 2, 1, 1, 1, 1, 3 };
		long[] actual = { alice.countOfCollections(), alice.countOfDatasets(), alice.countOfFiles(), alice.countOfDatasetFiles(), alice.countOfAttachmentFiles(), alice.countOfPublishedDatasets(),
				alice.countOfPublishedDatasetFiles(), alice.countOfGenealogies(), alice.countOfTerminologies(), alice.countOfDatasetEntries() };
		for ( int index = 0; index < expected.length; index++ ) {
			assertEquals(expected[index], actual[index], "alice " + index);
		}

		assertEquals(0, bob.countOfTerminologies());
		// draft has no dataset file, so bob's one file is its attachment, and draft being
		// validated still gives no published dataset file.
		assertEquals(0, bob.countOfPublishedDatasetFiles());
		assertEquals(1, bob.countOfFiles());
		assertEquals(3, bob.countOfDatasetEntries());

		// Collections count 4 because shared counts once for each of its two holders, while files
		// count 5, that is alice's 4 plus bob's 1.
		expected = new long[] { 2, 4, 3, 5, 2, 3, 2, 1 };
		actual = new long[] { contributors.countOfContributors(), contributors.countOfCollections(), contributors.countOfDatasets(), contributors.countOfFiles(), contributors.countOfDatasetFiles(),
				contributors.countOfAttachmentFiles(), contributors.countOfPublishedDatasets(), contributors.countOfPublishedDatasetFiles() };
		for ( int index = 0; index < expected.length; index++ ) {
			assertEquals(expected[index], actual[index], "contributors " + index);
		}
	}

	@Test
	public void mergedCollectionsAndDatasetsHoldEachOnce() {
		bob.personalDatasets().add(genealogy);

		Collections collections = contributors.collections();
		Datasets datasets = contributors.datasets();

		// genealogy, now also among bob's personal datasets, is still held once. The merge keeps
		// the order of first appearance: first and shared from alice, then only third from bob.
		assertEquals(3, collections.size());
		assertSame(shared, collections.getByIndex(1));
		assertSame(third, collections.getByIndex(2));
		assertEquals(3, datasets.size());
		assertTrue(datasets.contains(draft));
	}

	@Test
	public void findContributorsByStatus() {
		assertSame(alice, contributors.findContributors(Account.Status.ACTIVATED).getByIndex(0));
		assertEquals(1, contributors.findContributors(Account.Status.ACTIVATED).size());
		assertSame(bob, contributors.findContributors(Account.Status.SUSPENDED).getByIndex(0));
		assertTrue(contributors.findContributors(null).isEmpty());
	}

	@Test
	public void sortsCopiesAndReverses() {
		// Durand sorts before Martin, so bob leads by last name, while Alice before Bob puts alice
		// first by first names.
		assertSame(bob, contributors.sortByLastName().getByIndex(0));
		assertSame(alice, contributors.sortByFirstNames().getByIndex(0));
		assertSame(bob, contributors.reverse().getByIndex(0));
		assertSame(alice, contributors.sortByFullName().getByIndex(0));
		// The copy is reversed while contributors keeps alice first, as the next line checks.
		assertSame(bob, contributors.copy().reverse().getByIndex(0));
		assertSame(alice, contributors.getByIndex(0));
		assertSame(alice, contributors.reverse().sortById().getByIndex(0));

		Collections collections = bob.collections();
		// bob's collections are shared (9), then third (1), so sorting a copy by id puts third
		// first and leaves the original order.
		assertSame(third, collections.copy().sortById().getByIndex(0));
		assertSame(shared, collections.getByIndex(0));
		assertSame(third, collections.reverse().getByIndex(0));
	}

	@Test
	public void lastIds() {
		// The highest ids are 5 among contributors 2 and 5, 9 among collections 4, 9 and 1, and 8
		// among personal datasets 3, 8 and 6.
		assertEquals(5, contributors.lastId());
		assertEquals(9, contributors.lastCollectionId());
		assertEquals(8, contributors.lastPersonalDatasetId());
		assertEquals(6, bob.lastPersonalDatasetId());
		// With nothing to scan the result is 0, as it is for a contributor with no account.
		assertEquals(0, new Contributors().lastCollectionId());
		assertEquals(0, new Contributor(null).lastPersonalDatasetId());
	}

	@Test
	public void idIndexes() {
		ContributorIdIndex contributorIndex = new ContributorIdIndex();
		contributorIndex.put(alice);
		assertSame(alice, contributorIndex.getById(2));
		contributorIndex.rebuild(contributors);
		assertSame(bob, contributorIndex.getById(5));
		contributorIndex.remove(alice);
		assertNull(contributorIndex.getById(2));
		assertEquals(1, contributorIndex.size());

		CollectionIdIndex collectionIndex = new CollectionIdIndex();
		collectionIndex.put(first);
		// first was put before the rebuild but is gone after it, so rebuild clears the index
		// before filling it from the given list.
		collectionIndex.rebuild(bob.collections());
		assertNull(collectionIndex.getById(4));
		assertSame(third, collectionIndex.getById(1));
		collectionIndex.remove(shared);
		assertEquals(1, collectionIndex.size());
	}

	@Test
	public void collaborationsAndCollectionsWithADataset() {
		// The 4 is the 3 collaborators of genealogy plus the 1 of terminology, and draft has none.
		assertEquals(4, alice.collaborationsFrom().size());
		assertEquals(0, bob.collaborationsFrom().size());

		assertEquals(2, alice.findCollectionsWith(genealogy).size());
		assertSame(first, alice.findCollectionsWith(terminology).getByIndex(0));
		assertSame(third, bob.findCollectionsWith(draft).getByIndex(0));
		assertTrue(bob.findCollectionsWith(terminology).isEmpty());
	}

	@Test
	public void comparatorsPutNullsFirst() {
		for ( ContributorComparator.Criteria criteria : ContributorComparator.Criteria.values() ) {
			// Only Martin against Durand and a date against a null put alice after bob.
			int sign = (criteria == ContributorComparator.Criteria.LAST_NAME || criteria == ContributorComparator.Criteria.LASTCONNECTION) ? 1 : -1;
			assertEquals(sign, Integer.signum(new ContributorComparator(criteria).compare(alice, bob)), criteria.name());
			assertEquals(-1, Integer.signum(ContributorComparator.compare(null, alice, criteria)), criteria.name());
			assertEquals(0, ContributorComparator.compare(null, null, criteria), criteria.name());
		}

		// Ids 1 for third and 4 for first give a negative result, and a null sorts before any
		// collection.
		CollectionComparator comparator = new CollectionComparator(CollectionComparator.Criteria.ID);
		assertTrue(comparator.compare(third, first) < 0);
		assertTrue(comparator.compare(shared, null) > 0);
		assertEquals(0, comparator.compare(null, null));
	}

}
