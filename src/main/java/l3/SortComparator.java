package l3;

import app.ym.sondakika.ui.fragments.NewsFragment;

import com.kodadimobil.network.model.News;

import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

/**
 * Comparator chosen by kind: 0 orders News by date, ascending. Any other kind orders items
 * descending by a, then c, then d.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                News news = (News) obj;
                News news2 = (News) obj2;
                int i = NewsFragment.DEFAULT_INDEX;
                DateTime dateTime = news.date;
                DateTime dateTime2 = news2.date;
                return DateTimeComparator.a.compare(dateTime, dateTime2);
            default:
                // Descending order by a, then c, then d
                com.google.android.exoplayer2.ui.b_2.b_3 first = (com.google.android.exoplayer2.ui.b_2.b_3) obj;
                com.google.android.exoplayer2.ui.b_2.b_3 second = (com.google.android.exoplayer2.ui.b_2.b_3) obj2;
                int secondRank = second.a;
                int firstRank = first.a;
                // The arguments are swapped for descending order. With ranks 3 and 5, the result
                // is positive, so 5 sorts first.
                int compare = Integer.compare(secondRank, firstRank);
                if (compare == 0) {
                    // Ties fall through to c and then d. Both must be non-null on the second item,
                    // or compareTo throws.
                    compare = second.c.compareTo(first.c);
                    if (compare == 0) {
                        return second.d.compareTo(first.d);
                    }
                    return compare;
                }
                return compare;
        }
    }
}
