/*
 * Base stub whose constructor passes a null descriptor to BinderStub.
 */
package maps.internal.delegate;

import maps.model.internal.BinderStub;

public abstract class DescriptorlessStub extends BinderStub
{
    protected DescriptorlessStub()
    {
        super(null);
    }
}
