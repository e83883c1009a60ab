// Stand-in for the second quad engine's queue interface: pool entries in, elements out.
package collection;

import pool.ObjectPool;

public interface SimpleQueue<T> {
    void offer(ObjectPool.Entry element);

    T poll();
}
