package dataParser.metadata;

/**
 * A follow-up child of a meta test case: the relation that built it and its test case id
 */
public class FollowUpInfo {
	int nRelation;
	int nTestCase;

	public FollowUpInfo(int nRelation, int nTestCase) {
		this.nRelation = nRelation;
		this.nTestCase = nTestCase;
	}

	public int getRelation() {
		return nRelation;
	}

	public int getTestCase() {
		return nTestCase;
	}
}
