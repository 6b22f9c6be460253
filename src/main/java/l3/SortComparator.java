/*
 * Compares two News items by their date field through Joda's DateTimeComparator. The kind is
 * stored, but every value takes the same branch.
 */
package l3;


import com.kodadimobil.network.model.News;

import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

/**
 * Orders News by date, ascending, whatever the kind.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            default:
                News news = (News) obj;
                News news2 = (News) obj2;
                DateTime dateTime = news.date;
                DateTime dateTime2 = news2.date;
                // The result is negative when the first date is earlier, so a sort puts older news
                // first.
                return DateTimeComparator.getInstance().compare(dateTime, dateTime2);
        }
    }
}
