/*
 * A shared empty sorted document map, backed by an empty TreeMap, for callers to insert into.
 */
package model;

import collection.ArraySortedMap;

import java.util.TreeMap;

public final class DocumentMaps {
    public static final ArraySortedMap EMPTY = new ArraySortedMap(new TreeMap());
}
