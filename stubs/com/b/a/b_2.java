// Stand-in for the native-ad SDK's load error.
package com.b.a;

public class b_2 {
}
