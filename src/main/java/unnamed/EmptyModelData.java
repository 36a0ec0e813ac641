package unnamed;

/**
 * 空实体
 *
 */
public final class EmptyModelData implements JsonModel {
}
