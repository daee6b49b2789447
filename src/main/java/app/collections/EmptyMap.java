/*
 * Supplies one shared, read-only empty map for the package. Every lookup answers as if there are
 * no entries, and the key, value and entry views come from shared empty collections. Calls that
 * would change the map throw UnsupportedOperationException. Equality and hashing follow the
 * java.util.Map contract, so the map compares equal to any other empty map.
 */
package app.collections;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

// Read-only map without entries; every mutating call throws.
final class EmptyMap implements Map, Serializable, KMappedMarker {
   /**
    * The only instance; the private constructor below keeps callers from making more.
    */
   public static final EmptyMap INSTANCE = new EmptyMap();

   private EmptyMap() {
   }

   public boolean containsNullValue(Void value) {
      Intrinsics.checkNotNullParameter(value, "value");
      return false;
   }

   public Void get(Object key) {
      return null;
   }

   public Set<Map.Entry> getEntries() {
      return kotlin.collections.EmptySet.INSTANCE;
   }

   public void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean containsKey(Object key) {
      return false;
   }

   public final boolean containsValue(Object value) {
      // Any value that is not a Void goes straight to false, so lookups like containsValue("x")
      // never reach containsNullValue.
      return !(value instanceof Void) ? false : this.containsNullValue((Void)value);
   }

   public Set<Object> getKeys() {
      return kotlin.collections.EmptySet.INSTANCE;
   }

   public int getSize() {
      return 0;
   }

   public final Set entrySet() {
      return this.getEntries();
   }

   /**
    * Equal to any empty Map, for example a new HashMap, regardless of its class.
    */
   public boolean equals(Object other) {
      return other instanceof Map && ((Map)other).isEmpty();
   }

   public Collection getValues() {
      return kotlin.collections.EmptyList.INSTANCE;
   }

   public Void putValue(Object key, Void value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public Void remove(Object key) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public int hashCode() {
      // Matches Map's rule that the hash is the sum of entry hashes, which is 0 when there are no
      // entries.
      return 0;
   }

   public boolean isEmpty() {
      return true;
   }

   public final Set keySet() {
      return this.getKeys();
   }

   public Object put(Object key, Object value) {
      // The cast runs first, so a non-null value that is not a Void fails with ClassCastException
      // before putValue can throw.
      return this.putValue(key, (Void)value);
   }

   public void putAll(Map from) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final int size() {
      return this.getSize();
   }

   public String toString() {
      return "{}";
   }

   public final Collection values() {
      return this.getValues();
   }
}
