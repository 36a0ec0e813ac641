/*
 * Wraps a list of ListItem entries and answers position queries over their depth, checked and
 * header flags. getRow collects the checked items at one depth, and resolveTriple maps a row
 * member back to its index in the full list. derive uses two such indexes to copy a slice into a
 * new ItemList. getSize and getCount locate header positions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemList implements ItemProvider {
   List items;

   /**
    * The elements are copied into a new list, so later changes to the passed list do not reach
    * this one.
    */
   public ItemList(List list) {
      if(this.items == null) {
         this.items = new ArrayList();
      }

      this.items.clear();
      this.items.addAll(list);
   }

   public final void setItems(List listNew) {
      if(this.items == null) {
         this.items = new ArrayList();
      }

      this.items.clear();
      this.items.addAll(listNew);
   }

   // Checked items at the given depth.
   @Override
   public final Object[] getRow(int depth) {
      if(depth <= 0) {
         return null;
      }

      List matching = new ArrayList();
      for(Object element : this.items) {
         ListItem item = (ListItem)element;
         if(item.checked && item.depth == depth) {
            matching.add(item);
         }
      }

      return matching.toArray();
   }

   @Override
   public final int resolveTriple(int num, int offset, int depth) {
      // With depth <= 0 the offset is returned unchanged. Otherwise row[num]'s label is matched
      // against items by the first equal label: labels [A,B,C], row [B], num 0 and offset 2 give
      // 1+2 = 3. If the row has num or fewer entries, the result is items.size() without the
      // offset.
      if(depth > 0) {
         Object[] row = this.getRow(depth);
         if(row.length > num) {
            for(; num >= 0; --num) {
               for(int index = 0; index < this.items.size(); ++index) {
                  if(((ListItem)this.items.get(index)).label.equals(((ListItem)row[num]).label)) {
                     return index + offset;
                  }
               }
            }
         } else {
            offset = this.items.size();
         }
      }

      return offset;
   }

   // Counts the items at the given depth before the header with index num.
   @Override
   public final int resolve(int num, int depth) {
      int result = 0;
      // Trace with items [H d1, d2, d2, H d1], num 1 and depth 2: depthCount starts at -1 and
      // reaches 1 before the second header breaks the loop, so 1 is returned.
      if(num >= 0 && depth > 0) {
         int depthCount = -1;
         int headerCount = -1;

         for(int index = 0; index < this.items.size(); ++index) {
            if(((ListItem)this.items.get(index)).depth == depth) {
               ++depthCount;
            }

            if(((ListItem)this.items.get(index)).header) {
               if(++headerCount == num) {
                  break;
               }
            }
         }

         if(depthCount > 0) {
            result = depthCount;
         }
      }

      return result;
   }

   @Override
   public final ItemProvider derive(int num, int offset, int depth) {
      // The bounds are resolveTriple of num and num + 1, so the slice runs from row entry num up
      // to entry num + 1, or up to the list end.
      return new ItemList(this.items.subList(this.resolveTriple(num, offset, depth), this.resolveTriple(num + 1, offset, depth)));
   }

   @Override
   public final int getSize(int position) {
      // Counts the headers among items 0..position, less one, with a floor of 0: headers at 0 and
      // 3 with position 4 give 1.
      int count = -1;
      int index = 0;

      while(true) {
         if(index > position) {
            return count <= 0?0:count;
         }

         boolean isHeader;
         if(((ListItem)this.items.get(index)).header) {
            isHeader = true;
         } else {
            isHeader = false;
         }

         int next = count;
         if(isHeader) {
            next = count + 1;
         }

         ++index;
         count = next;
      }
   }

   @Override
   public final int getCount(int start) {
      // Returns the index of the first header at or after start, only for start in 1..size-1;
      // otherwise, or when no header follows, it returns 0.
      if(start > 0 && start < this.items.size()) {
         for(int index = start; index < this.items.size(); ++index) {
            boolean isHeader;
            if(((ListItem)this.items.get(index)).header) {
               isHeader = true;
            } else {
               isHeader = false;
            }

            if(isHeader) {
               return index;
            }
         }
      }

      start = 0;
      return start;
   }
}
