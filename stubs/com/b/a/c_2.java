// Stand-in for the native-ad SDK's listener; a(List) receives the loaded ads and a(b_2) a load error.
package com.b.a;

import java.util.List;

public interface c_2 {
    void a();

    void a(a_2 ad);

    void a(List<a_2> ads);

    void a(b_2 error);

    void b(a_2 ad);

    void c(a_2 ad);
}
