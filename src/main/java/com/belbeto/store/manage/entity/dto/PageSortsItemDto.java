package com.belbeto.store.manage.entity.dto;

/**
 * One sort order of RedirectDto's pageSorts; nothing in the app sets one.
 */
public class PageSortsItemDto {
}
