// Stand-in for the crypto library's protobuf bytes type, as LayoutMeasurer names it.
package com.google.crypto.tink.shaded.protobuf;

public class h_2 {
}
