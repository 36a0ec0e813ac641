package unnamed;

/**
 * A request for resources of one phase (banners, splashes).
 */
public interface PhaseResourceApi {
}
