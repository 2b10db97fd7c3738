// Stand-in for AndEngine's IEntity: the part of an entity that modifier listeners are handed.
package org.andengine.entity;

public interface IEntity {
	boolean detachSelf();
}
