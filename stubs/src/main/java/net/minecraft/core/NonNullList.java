// Stand-in for Minecraft's NonNullList: a fixed-size list of stacks with a default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike Minecraft's, null elements pass and withSize lists can grow or shrink.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E def;

    protected NonNullList(List<E> list, E def) { this.list = list; this.def = def; }
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E def) { return new NonNullList<>((List<E>) new ArrayList<>(Collections.nCopies(size, def)), def); }
    public E get(int i) { return list.get(i); }
    public E set(int i, E e) { return list.set(i, e); }
    public void add(int i, E e) { list.add(i, e); }
    public E remove(int i) { return list.remove(i); }
    public int size() { return list.size(); }
    public void clear() { if (def == null) list.clear(); else Collections.fill(list, def); }
}
