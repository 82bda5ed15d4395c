/*
 * Data holder for a document page's properties, file path and text content, whose identity for
 * equality and hashing is the file path alone.
 */
package com.tordavan.viewer.common.modals;

public class DocumentPageNodesModal {
    private PropertiesModel propertiesModel;

    private String filePath;

    private String textContent;

    @Override
    public boolean equals(final Object path) {
        final DocumentPageNodesModal variable = (DocumentPageNodesModal) path;
        if (variable == null) {
            return false;
        }
        if (this == variable) {
            return true;
        }

        // Equality looks only at the path, and properties and text content are ignored. For
        // example, two instances with path a.pdf but different text are equal, so a HashSet keeps
        // just one of them.
        if (filePath.equals(variable.getFilePath())) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // hashCode depends only on filePath, matching equals.
        return filePath == null ? 0 : filePath.hashCode();
    }

    public String getFilePath() {
        return filePath;
    }

    public PropertiesModel getPropertiesModel() {
        return propertiesModel;
    }

    public String getTextContent() {
        return textContent;
    }

    /**
     * The path drives both equals and hashCode, so change it only while the object is not stored
     * in a hash-based collection, or lookups will miss it.
     */
    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    public void setPropertiesModel(final PropertiesModel propertiesModel) {
        this.propertiesModel = propertiesModel;
    }

    public void setTextContent(final String textContent) {
        this.textContent = textContent;
    }

}
