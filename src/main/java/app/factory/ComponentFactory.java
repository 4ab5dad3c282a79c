/*
 * Declares one method that builds an object from a ComponentContainer.
 */
package app.factory;

import app.container.ComponentContainer;

public interface ComponentFactory {
    Object initialize(ComponentContainer container);
}
