// Stand-in for wasp (com.github.orhanobut:wasp) com.orhanobut.wasp.WaspRequest: a running call.
package com.orhanobut.wasp;

public interface WaspRequest {

    void cancel();
}
