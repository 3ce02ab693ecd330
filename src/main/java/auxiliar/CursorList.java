package auxiliar;

import java.util.LinkedList;

/**
 * A list walked with a cursor: resetIndex, hasNext, getNext
 */
public class CursorList<T> extends LinkedList<T> {

	private int nCursor;

	public void resetIndex() {
		nCursor = 0;
	}

	public boolean hasNext() {
		return nCursor < size();
	}

	public T getNext() {
		T elementRet = get(nCursor);

		nCursor++;

		return elementRet;
	}
}
