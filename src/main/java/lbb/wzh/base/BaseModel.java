package lbb.wzh.base;

/**
 * Empty marker interface with no members for model types to implement.
 */
public interface BaseModel {

}
