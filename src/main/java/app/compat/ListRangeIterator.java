/*
 * Walks a ReadOnlyList in both directions through the ListIterator interface, starting from a
 * chosen index. add and set always throw UnsupportedOperationException, so the list cannot be
 * changed through this iterator.
 */
package app.compat;

import errors.Failures;
import iteration.IteratorBase;

import java.util.ListIterator;

public final class ListRangeIterator extends IteratorBase implements ListIterator {
   public final int size;
   /**
    * The cursor sits between elements: next reads at index and then moves right, while previous
    * moves left and then reads.
    */
   public int index;
   public final ReadOnlyList list;

   public ListRangeIterator(ReadOnlyList list, int index) {
      super(1);
      this.list = list;
      int listSize = this.list.size();
      IndexChecks.checkPosition(index, listSize);
      // The size is captured once here, so hasNext keeps using it even if the list's size changes
      // later.
      this.size = listSize;
      this.index = index;
   }

   public final Object getElement(int index) {
      return this.list.get(index);
   }

   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   public final boolean hasNext() {
      return this.index < this.size;
   }

   public final boolean hasPrevious() {
      return this.index > 0;
   }

   public final Object next() {
      if (this.hasNext()) {
         int current = this.index;
         this.index = current + 1;
         return this.getElement(current);
      } else {
         Failures.noSuchElement();
         return null;
      }
   }

   public final int nextIndex() {
      return this.index;
   }

   public final Object previous() {
      if (this.hasPrevious()) {
         // Post-decrement: with index 3, element 2 is returned and the cursor becomes 2, so a
         // following next returns that same element again.
         int current = this.index--;
         return this.getElement(current - 1);
      } else {
         Failures.noSuchElement();
         return null;
      }
   }

   public final int previousIndex() {
      return this.index - 1;
   }

   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
