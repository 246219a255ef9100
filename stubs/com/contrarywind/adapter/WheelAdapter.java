// Stand-in for the contrarywind wheel view library's adapter (not served); only the members the
// app calls.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
