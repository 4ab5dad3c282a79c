// Stand-in for the provider's value.
package provider;

public class ProvidedValue {
}
