            /**
             * The default case casts both arguments to b_3 and returns the first nonzero of three
             * comparisons, each made with the second item on the left.
             */
            default:
                // Descending order by a, then c, then d
                com.google.android.exoplayer2.ui.b_2.b_3 first = (com.google.android.exoplayer2.ui.b_2.b_3) obj;
                com.google.android.exoplayer2.ui.b_2.b_3 second = (com.google.android.exoplayer2.ui.b_2.b_3) obj2;
                int secondRank = second.a;
                int firstRank = first.a;
                // The arguments are swapped for descending order. With ranks 3 and 5, the result
                // is positive, so 5 sorts first.
                int compare = Integer.compare(secondRank, firstRank);
                /**
                 * Zero only when both a values are equal; any other sign is returned unchanged at
                 * the end.
                 */
                if (compare == 0) {
                    // Ties fall through to c and then d. Both must be non-null on the second item,
                    // or compareTo throws.
                    compare = second.c.compareTo(first.c);
                    if (compare == 0) {
                        // A zero here means a, c and d all tie, and the two items compare equal.
                        return second.d.compareTo(first.d);
                    }
                    return compare;
                }
                return compare;
