/*
 * Tracks the 3D map models and GL texture ids for one map delegate. createModel wraps the options
 * in a GLModel with a sequential id, stores it and returns a GL3DModel handle for it. removeModel
 * and destroyModels call destroy on the stored models, while clearModels only empties the list.
 * areAllModelsReady combines the readiness of the visible models, and deleteTextures frees the
 * recorded texture ids through GLES20.
 */
package app.map.model;

import android.content.Context;
import android.opengl.GLES20;

import com.amap.api.maps.model.GL3DModel;
import com.amap.api.maps.model.GL3DModelOptions;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ModelManager {
    private Context context;
    private IAMapDelegate mapDelegate;
    private List<GLModel> models;
    private List<Integer> textureIds;
    private long modelIdCounter;

    public ModelManager(Context context, IAMapDelegate mapDelegate) {
        this.modelIdCounter = 0;
        this.models = new ArrayList<>();
        this.textureIds = new ArrayList<>();
        this.context = context;
        this.mapDelegate = mapDelegate;
    }

    public final GL3DModel createModel(GL3DModelOptions options) {
        if (options == null) {
            // Null options return null and use up no id.
            return null;
        }
        GLModel glModel = new GLModel(this, options, mapDelegate);
        // Ids are sequential for each manager: the first model is model_0, the next model_1.
        glModel.setId("model_" + modelIdCounter++);
        // Adds under the models lock, the same lock that areAllModelsReady holds while iterating.
        synchronized (models) {
            models.add(glModel);
            return new GL3DModel(glModel);
        }
    }

    public final void addTextureId(int i) {
        textureIds.add(i);
    }

    public final void removeModel(String id) {
        try {
            List<GLModel> list = this.models;
            if (list != null && list.size() > 0) {
                GLModel glModel = null;
                // glModel is set back to null after each mismatch, so after the loop it is
                // non-null only when an id matched. Only the first match is removed and destroyed.
                for (int i = 0; i < this.models.size(); i++) {
                    glModel = this.models.get(i);
                    if (id.equals(glModel.getId())) {
                        break;
                    }
                    glModel = null;
                }
                if (glModel != null) {
                    this.models.remove(glModel);
                    glModel.destroy();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null id, is printed and then ignored.
            e.printStackTrace();
        }
    }

    public final boolean areAllModelsReady() {
        boolean val = true;
        synchronized (models) {
            Iterator<GLModel> it = models.iterator();
            while (it.hasNext()) {
                GLModel next = it.next();
                // Hidden models are ignored, so with no visible models the result is true.
                if (next.isVisible()) {
                    val &= next.isReady();
                }
            }
        }
        return val;
    }

    public final boolean containsModel(GLModel glModel) {
        return models.contains(glModel);
    }

    /**
     * Only empties the list; unlike destroyModels, it does not call destroy on the models.
     */
    public final void clearModels() {
        List<GLModel> list = models;
        if (list != null) {
            list.clear();
        }
    }

    public final void destroyModels() {
        List<GLModel> list = models;
        if (list != null) {
            for (GLModel glModel : list) {
                glModel.destroy();
            }
            models.clear();
        }
    }

    public final void deleteTextures() {
        List<Integer> list = textureIds;
        if (list != null) {
            Iterator<Integer> it = list.iterator();
            while (it.hasNext()) {
                // Each id is deleted in its own call. GLES20 calls need a current GL context on
                // the calling thread.
                GLES20.glDeleteTextures(1, new int[]{it.next()}, 0);
            }
        }
    }
}
