// Stand-in for the crypto library's protobuf parse failure, a checked exception.
package com.google.crypto.tink.shaded.protobuf;

public class F_2 extends Exception {
}
