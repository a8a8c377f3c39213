/*
 * Callback that casts the result it receives to qf and passes it, together with the f given at
 * construction, to the a method of its a_2 owner.
 */
package com.google.firebase.b;

import com.google.android.gms.b.f;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.j;
import com.google.android.gms.internal.qf;

final class e_2
        implements j {

    e_2(a_2 owner, f source) {
        this.b = owner;
        this.a = source;
    }

    @Override
    public final void a(i result) {
        qf response = (qf) result;
        this.b.a(this.a, response);
    }

    private a_2 b;
    private f a;
}
