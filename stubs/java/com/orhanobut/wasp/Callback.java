// Stand-in for wasp (com.github.orhanobut:wasp) com.orhanobut.wasp.Callback; called on the main thread.
package com.orhanobut.wasp;

public interface Callback<T> {

    void onSuccess(Response response, T t);

    void onError(WaspError error);
}
