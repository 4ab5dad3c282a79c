// Stand-in for the crypto library's protobuf message type, as LayoutMeasurer names it.
package com.google.crypto.tink.shaded.protobuf;

public class a_2 {
}
