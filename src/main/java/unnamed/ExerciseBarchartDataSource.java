package unnamed;

public abstract class ExerciseBarchartDataSource {
    public abstract void clearCache();

    public abstract int getBottomValue(int date, Boolean dayMode);

    public abstract String getTitle();

    public abstract int getTopValue(int date, Boolean dayMode);

    public abstract void reload();

    public abstract void updateItem(int date, Boolean dayMode);
}
