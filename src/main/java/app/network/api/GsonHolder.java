package app.network.api;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.joda.time.DateTime;

import dg.DateTimeAdapter;

import we.i_2;
import we.j_2;
import we.k_2;
import we.z_2;

import ze.p_2;
import ze.r;
import ze.s_2;
import ze.t_2;

public final class GsonHolder {

    public final static Object lock = new Object();

    public final static i_2 gson;

    static {
        // Registers the DateTime adapter on a fresh builder
        j_2 builder = new j_2();
        DateTimeAdapter adapter = new DateTimeAdapter();
        // Each instanceof check decides one registration. An adapter that is both kinds gets both.
        if ((Object) adapter instanceof k_2) {
            builder.d.put(DateTime.class, (k_2) (Object) adapter);
        }
        ArrayList factories = builder.e;
        TypeToken token = TypeToken.get((Type) DateTime.class);
        // Always true here, because the token is built from the raw DateTime class.
        boolean matchRawType = token.getType() == token.getRawType();
        factories.add(new p_2.b_2(adapter, token, matchRawType));
        if ((Object) adapter instanceof z_2) {
            TypeToken token1 = TypeToken.get((Type) DateTime.class);
            z_2 typeAdapter = (z_2) (Object) adapter;
            t_2 unused = r.a;
            factories.add(new s_2(token1, typeAdapter));
        }
        // Built once during class initialization, so every user shares this single instance.
        final i_2 base = builder.a();
        gson = base;
    }

    public static NewsApi apiService;

}
