package l3;

import app.ym.sondakika.ui.fragments.NewsListFragment;

import g8.PlaybackData;

import java.util.ArrayList;

import t8.ListenerNotifier;
import u6.PlaybackHost;
import vg.ValueConsumer;

/**
 * Dual-purpose callback. accept needs a NewsListFragment target and dispatch needs a PlaybackData
 * target. Calling the other method throws ClassCastException.
 */
public final class NewsListConsumer implements ValueConsumer, ListenerNotifier.Event {
    public final Object target;

    public NewsListConsumer(Object obj) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        NewsListFragment.handleNewsResponse((NewsListFragment) this.target, (ArrayList) obj);
    }

    @Override
    public final void dispatch(Object obj) {
        PlaybackData data = (PlaybackData) this.target;
        ((PlaybackHost.Listener) obj).onDataChanged(data);
    }
}
