/*
 * Maps a component's numeric type, code, style and extra fields, plus its title, to a
 * ComponentType through nested checks on exact values. Any combination that matches nothing
 * returns null, including type 7 with code 7, so callers must handle null.
 */
package app.net;

import com.velrilia.app.entity.ComponentType;

public class ComponentTypeMapper {
    public static ComponentType map(int type, int code, int style, int extra, String title){
        if(type == 4){
            return ComponentType.dantu;
        }
        else if (type == 6){
            return ComponentType.banner;
        }
        else if(type == 7) {
            if(code == 0){
                if(style == 1){
                    // For type 7, code 0, style 1, only this exact title gives upmore. Calling
                    // equals on the literal lets a null title fall through to listType1.
                    if ("向上滑动查".equals(title)){
                        return ComponentType.upmore;
                    }
                    else{
                        return ComponentType.listType1;
                    }
                }
                else if(style == 3){
                    return ComponentType.listType2;
                }
            }
            else if(code == 5){
                if(style == 5){
                    return ComponentType.grid;
                }
            }
            else if(code == 7){

            }
            else if(code == 10){
                return ComponentType.timekillview;
            }
        }
        else if(type == 8){
            if(code == 6){
                return ComponentType.topnavigation;
            }
        }
        else if(type == 9){
            if(extra == 1){
                return ComponentType.positionsearch;
            }
            else if(extra == 2){
                return ComponentType.timekill;
            }
        }

        return null;
    }
}
