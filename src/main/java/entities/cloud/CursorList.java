package entities.cloud;

import java.util.LinkedList;

/**
 * A list of model elements walked with a cursor: reset, hasNext, getNext
 */
class CursorList<T> extends LinkedList<T> {

    private int nCursor;

    void reset() {
        nCursor = 0;
    }

    boolean hasNext() {
        return nCursor < size();
    }

    T getNext() {
        T elementRet = get(nCursor);

        nCursor++;

        return elementRet;
    }
}
