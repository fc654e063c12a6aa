package androidx.databinding;

/**
 * DataBindingUtil creates this class by name on start-up; it hands every lookup to the app's
 * mapper, which in turn lists the base adapters and fragment container mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.AppDataBinderMapper());
    }
}
