// Stand-in for Play services' OnCompleteListener (obfuscated com.google.android.gms.b.a_2): told when a task is done.
package com.google.android.gms.b;

public interface a_2<T> {
    void a(e_2<T> task);
}
