package lbb.wzh.base;

import java.util.List;

/**
 * Contract for adding a batch of items, removing one, or clearing all.
 */
public interface BaseRecyclerviewListener<D> {
    public void AddData(List<D> data);

    public void Remove(int i);
    
    public void RemoveAll();

}
