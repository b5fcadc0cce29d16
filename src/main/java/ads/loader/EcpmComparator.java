/*
 * Orders PlacementEntry objects by their placement's base ecpm, highest first; every order value
 * reaches the same subtraction.
 */
package ads.loader;

import java.util.Comparator;

final class EcpmComparator implements Comparator {
  @Override
  public final int compare(Object m1, Object m2) {
    switch (order) {
      case 0: {
        return compareByEcpm((PlacementEntry) m1, (PlacementEntry) m2);
      }
      case 1: {
        return compareByEcpm((PlacementEntry) m1, (PlacementEntry) m2);
      }
      default: {
        return compareByEcpm((PlacementEntry) m1, (PlacementEntry) m2);
      }
    }

  }

  public final int compareByEcpm(PlacementEntry first, PlacementEntry second) {
    int res = 0;
    switch (order) {
      case 1:
        // Second minus first: ecpm 5 against 8 gives 3, which is positive, so the entry with 8
        // sorts first. Equal ecpm gives 0.
        res = second.placement.base.ecpm - first.placement.base.ecpm;
        break;
      case 0:
        res = second.placement.base.ecpm - first.placement.base.ecpm;
        break;
      default:
        res = second.placement.base.ecpm - first.placement.base.ecpm;
        break;
    }
    return res;
  }

  public EcpmComparator(int order) {
    this.order = order;
  }

  public final int order;
}
